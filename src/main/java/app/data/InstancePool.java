package app.data;

/**
 * Pool handed to model.LoaderFactory by DependencyDao(InstancePool).
 */
public final class InstancePool {
}
