/*
 * A Dagger factory that answers requests for a Gson instance from the dependency graph.
 */
package cyrilix.webium.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty qualifier and scope metadata mark this binding as unqualified and unscoped.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
    @Override
    public Gson get() {
        throw null;
    }
}
