/*
 * Rating entry for a Wi-Fi network: whether it is private, its provider and integer values for
 * data, service and price.
 */
package unnamed;

/** Rating entry of type {@code wifi}. */
public final class WifiEvent extends RatingEntry {
    private final boolean isPrivate;
    private final String provider;
    private final int data;
    private final int service;
    private final int price;
    
    public WifiEvent(boolean isPrivate, String provider, int data, int service, int price) {
        
        this.isPrivate = isPrivate;
        this.provider = provider;
        this.data = data;
        this.service = service;
        this.price = price;
    }
    
    @Override
    public String getType() {
        return "wifi";
    }
    
    @Override
    @SuppressWarnings("unchecked")
    protected void writeFields(RecordWriter writer) {
        writer.put("PRIVATE", isPrivate);
        // With JsonWriter, a provider IoUtils.isEmpty treats as empty is stored as an empty
        // string.
        writer.put("PROVIDER", provider);
        writer.put("DATA", data);
        writer.put("SERVICE", service);
        writer.put("PRICE", price);
    }
}
