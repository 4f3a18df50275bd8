package ee.cysalin.com.base;

/**
 * The view side of a presenter; the same callbacks as IBaseView.
 */
public interface BaseView extends IBaseView {
}
