/*
 * Generic page answer. The items sit in whichever of list, data or lists the request fills, and
 * the other two stay null. fromJson turns an untyped answer into a typed page.
 */
package ee.cysalin.com.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One page of a list answer. Depending on the request the items come under list, data or lists; the
 * talent/blacklist answer also carries the four counts boss, talent, black_boss and blacklist.
 */
public class Pages<T> {

    private List<T> list;
    private List<T> data;
    private List<T> lists;
    /**
     * The four counts of the talent and blacklist answer; they read 0 when an answer does not send
     * them.
     */
    private int boss;
    private int talent;
    private int black_boss;
    private int blacklist;

    public List<T> getList() {
        return list;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getLists() {
        return lists;
    }

    public int getBoss() {
        return boss;
    }

    public int getTalent() {
        return talent;
    }

    public int getBlack_boss() {
        return black_boss;
    }

    public int getBlacklist() {
        return blacklist;
    }

    /**
     * Reads a page of clazz items from an untyped answer (a parsed map or a JSON string).
     */
    public static <T> Pages<T> fromJson(Object json, Class<T> clazz) {
        Gson gson = new Gson();
        // A String is parsed as is; anything else, such as a map from an untyped parse, is first
        // written back to JSON text. Null is not a String, so it becomes "null" and the method
        // returns null.
        String text = json instanceof String ? (String) json : gson.toJson(json);
        // getParameterized builds the type Pages<clazz>, so each element is read as clazz instead
        // of the map Gson would produce for an unknown T.
        return gson.fromJson(text, TypeToken.getParameterized(Pages.class, clazz).getType());
    }
}
