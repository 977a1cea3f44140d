/*
 * Stand-in for PermissionGen's @PermissionFail (kr.co.namee.permissiongen): marks the method that
 * PermissionGen calls when a permission of the request code is refused.
 */
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {

    int requestCode();
}
