package ee.cysalin.com.bean;

/**
 * One entry of the version history list (versionlist). No member of it is read.
 */
public class HistoryBean {
}
