/*
 * Declares an empty package-private class with no members or behavior.
 */
package ellara.com.englishdp.Instagram;

class PlaceholderStub {
}
