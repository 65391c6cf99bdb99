// Stand-in for the platform: marks a field filled from a bank login's settings.
package kd.ebg.receipt.common.framework.receipt.mark;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EBConfigMark {
    boolean required() default false;

    String name();

    String desc() default "";

    String defaultValue() default "";

    String configName() default "";

    ConfigDataType dataType() default ConfigDataType.TEXT;
}
