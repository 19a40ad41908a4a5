/*
 * Marker annotation with no members, kept only in source, discarded on compilation.
 */
package com.drarovel.all_in_one.common.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActivityScope {
}
