/*
 * Checks the category tree that DeviantArtCategories builds. Every node links back to its parent,
 * and paths join the keys below the root with slashes. CategoriesAdapter lists a selected node's
 * ancestors, then the node itself, then its children.
 */
package com.caldevel.deviantart.deviantartbrowser.category;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DeviantArtCategoriesTest {

    /**
     * Recurses through the whole tree; the child's full path is the failure message, so a broken
     * link names its node.
     */
    private static void assertParentsSet(CategoriesAdapter.Category parent) {
        for (CategoriesAdapter.Category child : parent.getCategories()) {
            assertSame(child.getFullPath(), parent, child.getParent());
            assertParentsSet(child);
        }
    }

    @Test
    public void everyNodeHasItsParentAndItsPath() {
        Context context = RuntimeEnvironment.getApplication();
        CategoriesAdapter.Category all = DeviantArtCategories.generateData(context);

        // Only the root carries no path; getFullPath() alone names it.
        assertNull(all.getParent());
        assertNull(all.getPath());
        assertNull(all.getNamesPath());
        assertEquals("all", all.getFullPath());
        assertParentsSet(all);

        CategoriesAdapter.Category digitalArt = all.get(0);
        CategoriesAdapter.Category threeD = digitalArt.get(0);
        // The indexes pick the root's first child, then its first child, then the first child of
        // that node's second child.
        CategoriesAdapter.Category creatures = threeD.get(1).get(0);
        assertEquals("digitalart", digitalArt.getPath());
        assertEquals("digitalart/3d/characters/creatures", creatures.getPath());
        assertEquals("Digital Art / 3 Dimensional Art / Characters / Animals and Creatures", creatures.getNamesPath());
        // The level counts the path's four segments: digitalart, 3d, characters, creatures.
        assertEquals(4, creatures.level());
    }

    @Test
    public void theAdapterListsTheSelectedNodesAncestorsThenItsChildren() {
        Context context = RuntimeEnvironment.getApplication();
        CategoriesAdapter.Category threeD = DeviantArtCategories.generateData(context).get(0).get(0);

        CategoriesAdapter adapter = CategoriesAdapter.newInstance(context, threeD);

        assertEquals("all", adapter.getItem(0).getFullPath());
        assertEquals("digitalart", adapter.getItem(1).getPath());
        assertEquals("digitalart/3d", adapter.getItem(2).getPath());
        assertEquals("digitalart/3d/abstract", adapter.getItem(3).getPath());
        // Three rows come first, for the root, digital art and the node itself, then one per
        // child; so the first child sits at index 3.
        assertEquals(3 + threeD.size(), adapter.getCount());
    }
}
