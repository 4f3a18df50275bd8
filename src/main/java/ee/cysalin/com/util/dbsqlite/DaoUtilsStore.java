package ee.cysalin.com.util.dbsqlite;

public class DaoUtilsStore {
}
