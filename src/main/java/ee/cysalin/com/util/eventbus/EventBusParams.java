/*
 * The event object EventBusManager posts: a key plus an optional payload.
 */
package ee.cysalin.com.util.eventbus;

public class EventBusParams {

    @EventBusKeys
    public String key;

    public Object object;

    public EventBusParams(@EventBusKeys String key, Object object) {
        this.key = key;
        this.object = object;
    }
}
