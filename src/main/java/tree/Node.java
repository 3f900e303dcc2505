package tree;

/**
 * A node of the tree that ScreenHost compares and inserts; ScreenHost uses no member of it.
 */
public class Node {
}
