// Stand-in for the JSON library's object constructor interface.
package json;

public interface InstanceFactory {
    Object create();
}
