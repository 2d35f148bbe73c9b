package apk.tool.patcher;

/**
 * Stand-in for a patch tool's marker call that sits where ads would be requested. It does
 * nothing and sets no purchase flag.
 */
public class RemoveAds {

    public static void Zero() {
    }
}
