// Stand-in for the JSON library's field filter (an exclusion strategy the caller adds to the excluder lists).
package json;

public final class JsonFieldFilter {
}
