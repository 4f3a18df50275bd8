/*
 * Declares a type-level annotation holding a string array, kept in class files but not readable
 * through runtime reflection.
 */
package ee.cysalin.com.anetwork.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ZNetConvert {
    //如果返回的结果完全一致，返回一个自定义的字段标识
    // 如果返回的结果正确
    String[] value() default {""};
}
