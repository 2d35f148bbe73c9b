package unnamed;

/**
 * Stand-in for the in-app billing library: the record of a purchase.
 */
public class PurchaseInfo {
}
