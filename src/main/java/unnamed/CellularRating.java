/*
 * Holds five integer scores for one cellular rating; RatingEntry.writeTo opens the RATING section
 * and writes TYPE from getType, then calls writeFields to add these scores.
 */
package unnamed;

public final class CellularRating extends RatingEntry {
    private final int network, speech, data, service, price;

    public CellularRating(int network, int speech, int data, int service, int price) {
        this.network = network;
        this.speech = speech;
        this.data = data;
        this.service = service;
        this.price = price;
    }

    @Override
    protected void writeFields(RecordWriter w) {
        // The scores go in a fixed order after TYPE and are written exactly as passed to the
        // constructor.
        w.put("NETWORK", network);
        w.put("SPEECH", speech);
        w.put("DATA", data);
        w.put("SERVICE", service);
        w.put("PRICE", price);
    }

    @Override
    public String getType() {
        return "cellular";
    }
}
