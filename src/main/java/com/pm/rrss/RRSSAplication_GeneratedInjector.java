/*
 * Hilt entry point in the app-wide singleton component: its one method lets Hilt fill the injected
 * fields of the RRSSAplication instance passed to it.
 */
package com.pm.rrss;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RRSSAplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface RRSSAplication_GeneratedInjector {
  void injectRRSSAplication(RRSSAplication rRSSAplication);
}
