package ee.cysalin.com.bean;

/**
 * A job demand the worker has set. Callers only pass it on; they read none of its fields.
 */
public class JobDemandBean {
}
