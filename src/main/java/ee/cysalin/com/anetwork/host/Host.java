package ee.cysalin.com.anetwork.host;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//域名字段,必须使用当前字段覆盖服务器的默认字段
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Host {
    /**
     * @return 对应查询的声明中字段
     */
    String host() default "";
}
