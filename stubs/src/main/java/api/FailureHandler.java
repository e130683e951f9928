// Stand-in for the sign-in library's failure-handler marker interface.
package api;

public interface FailureHandler {
}
