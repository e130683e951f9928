// Stand-in for a library task that can be finished.
package tasks;

public interface Task {
    void finish();
}
