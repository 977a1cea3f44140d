/*
 * Stand-in for PermissionGen's @PermissionSuccess (kr.co.namee.permissiongen): marks the method
 * that PermissionGen calls when every permission of the request code is granted.
 */
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionSuccess {

    int requestCode();
}
