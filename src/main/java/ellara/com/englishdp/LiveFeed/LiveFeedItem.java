/*
 * Plain holder for a feed message's numeric id and type; the message content is stored separately
 * by the fragment, not here.
 */
package ellara.com.englishdp.LiveFeed;

public class LiveFeedItem {
    private long id;
    private int type;

    public long getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }
}
