/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.caldevel.deviantart.deviantartbrowser.category;

class EmptyPlaceholder {
}
