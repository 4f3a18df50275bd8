package ee.cysalin.com.anetwork.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//检测注解接口
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ZNetApi {
    /**
     * 返回检测的主机查询头对应
     */
    String host() default "";
}
