/*
 * Method annotation retained at runtime, so reflection can read it; IRequestService puts it on
 * downloadFile.
 */
package com.pelvivo.findu.netsdk.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DisableLog {

}
