/*
 * Mutable holder that pairs a name with a long time value; no unit or clock for that value is
 * fixed here.
 */
package ellara.com.englishdp.model;

public class TimedName {

    private String name;

    private long time;

    public String getName() {
        return name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

}
