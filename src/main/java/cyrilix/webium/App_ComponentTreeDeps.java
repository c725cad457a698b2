/*
 * Marks App's Hilt component tree so that its dependencies are aggregated together.
 */
package cyrilix.webium;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class App_ComponentTreeDeps {}
