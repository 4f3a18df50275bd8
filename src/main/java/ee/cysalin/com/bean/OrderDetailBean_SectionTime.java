package ee.cysalin.com.bean;

/**
 * A working section inside OrderDetailBean; the same JSON as SectionTimeBean.
 */
public class OrderDetailBean_SectionTime extends SectionTimeBean {
}
