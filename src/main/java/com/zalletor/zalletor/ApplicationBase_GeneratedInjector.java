/*
 * Entry point installed in Hilt's singleton component. Hilt_ApplicationBase.onCreate casts its
 * component to it to inject ApplicationBase before super.onCreate runs.
 */
package com.zalletor.zalletor;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ApplicationBase.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ApplicationBase_GeneratedInjector {
  void injectApplicationBase(ApplicationBase applicationBase);
}
