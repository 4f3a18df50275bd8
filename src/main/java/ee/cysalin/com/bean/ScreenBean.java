package ee.cysalin.com.bean;

/**
 * Answer of get_job_sreen: the same filter options as SreenBean (no caller reads it yet).
 */
public class ScreenBean extends SreenBean {
}
