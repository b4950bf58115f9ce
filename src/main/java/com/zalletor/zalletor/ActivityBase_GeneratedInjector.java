/*
 * Entry point installed in Hilt's activity component. Hilt_ActivityBase casts its component to
 * this interface and calls injectActivityBase to fill ActivityBase's fields.
 */
package com.zalletor.zalletor;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActivityBase.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityBase_GeneratedInjector {
  void injectActivityBase(ActivityBase activityBase);
}
