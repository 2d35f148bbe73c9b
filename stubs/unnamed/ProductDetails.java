package unnamed;

/**
 * Stand-in for the in-app billing library: a product's price as the store lists it.
 */
public class ProductDetails {
    public double price;
    public String currencyCode;
    public String amountText;
}
