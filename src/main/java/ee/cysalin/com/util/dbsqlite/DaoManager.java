package ee.cysalin.com.util.dbsqlite;

public class DaoManager  {
}
