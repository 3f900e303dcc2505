package billing;

/**
 * Stand-in for the in-app billing wrapper's product details: what the store says a product costs.
 */
public final class PriceInfo {
    public final String title;
    public final String description;
    /** The formatted price, e.g. "4,99 €". */
    public final String price;
    /** ISO 4217 code, e.g. "EUR". */
    public final String currency;

    public PriceInfo(String title, String description, String price, String currency) {
        this.title = title;
        this.description = description;
        this.price = price;
        this.currency = currency;
    }
}
