/*
 * Shows a category tree as a flat, indented list in which only the path to the selected node is
 * open. loadCategories flattens the tree from DeviantArtCategories.generateData into depth-first
 * order. The adapter keeps a private copy of that full list for lookups by index, while the list
 * handed to ArrayAdapter is cleared and refilled with the visible rows. A click maps a visible row
 * to a node by full path (onClickCategory, then selectCategory), and onClick closes the previous
 * node before expandCategory rebuilds the rows around the new one. getView draws each row with its
 * highlight, expand icon and indent by depth.
 */
package com.caldevel.deviantart.deviantartbrowser.category;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldevel.deviantart.deviantartbrowser.R;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends ArrayAdapter<CategoriesAdapter.Category> {

    /**
     * The full depth-first list, copied in the constructor so it stays whole while the shown rows
     * change; onClick and selectCategory index into it.
     */
    private List<Category> categories;
    /**
     * The node last opened by onClick; it is null until the first onClick.
     */
    private Category selectedCategory;

    public CategoriesAdapter(Context context, int resource, List<Category> categories, boolean expand) {
        super(context, resource, categories);
        this.categories = new ArrayList<>();
        for (Category category : categories) {
            this.categories.add(category);
        }
    }

    /**
     * Converts dp to pixels by scaling with the horizontal physical dpi over the 160 dpi baseline,
     * then rounding: at an xdpi of 320, 25 dp becomes 50 px.
     */
    private int dpToPixels(int dp) {
        float dpResolution = getContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * dpResolution);
    }

    private static List<Category> loadCategories(Context context) {
        Category completedCategories = DeviantArtCategories.generateData(context);

        List<Category> result = new ArrayList<>();
        addCategoryTree(completedCategories, result);

        return result;
    }

    /**
     * Pre-order walk, so each node comes before its subtree: for All with children A (holding A1)
     * and B, the list is All, A, A1, B.
     */
    private static void addCategoryTree(Category category, List<Category> result) {
        result.add(category);
        for (Category child : category.children) {
            addCategoryTree(child, result);
        }
    }

    /**
     * Rebuilds the visible rows for one node. With expand true they are the ancestors that have
     * children, from the root down, then the node's own children; a leaf with a parent gets its
     * parent's children instead, itself included. With expand false no ancestors are added, so the
     * call matters only for the expanded flag it leaves, because onClick clears the rows again
     * right after.
     */
    private void expandCategory(Category category, boolean expand) {
        this.clear();

        this.addVisibleCategories(category, expand);
        for (Category child : category.children) {
            this.add(child);
        }
        category.expanded = expand;

        Category parent = category.parent;
        if (parent != null) {
            // A leaf has no children to show, so its siblings are listed under the ancestor chain.
            if (category.size() == 0) {
                for (Category sibling : parent.children) {
                    this.add(sibling);
                }
            }
        }
    }

    /**
     * Recurses to the root first so that ancestors are added top-down; nodes without children,
     * such as a selected leaf, are not added here.
     */
    private void addVisibleCategories(Category category, boolean insert) {
        if (category != null) {
            if (category.parent != null) {
                addVisibleCategories(category.parent, insert);
            }
            if (insert && category.children.size() > 0) {
                this.add(category);
            }
        }
    }

    /**
     * Starts from the full list. A non-null selection is matched by full path and opened;
     * otherwise index 0, the root, is opened. If the selection matches no node, nothing is opened
     * and every row stays visible.
     */
    public static CategoriesAdapter newInstance(Context context, Category selected) {
        List<Category> categories = loadCategories(context);
        CategoriesAdapter result = new CategoriesAdapter(context, 0, categories, false);

        if (selected != null) {
            result.selectCategory(selected);
        }  else {
            int selectedIndex = 0;
            result.onClick(selectedIndex);
        }

        return result;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is given; the holder is stored as the view's
        // tag so that a recycled row skips findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new ViewHolder();
            holder.itemView = inflater.inflate(R.layout.category_final_view, parent, false);
            holder.icon = (ImageView) holder.itemView.findViewById(R.id.categoryViewDropdown);
            holder.nameView = (TextView) holder.itemView.findViewById(R.id.categoryName);

            holder.nullItemView = inflater.inflate(R.layout.null_item_view, null);

            holder.textColor = getContext().getResources().getColor(R.color.primary_dark);

            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Category category = this.getItem(position);
        holder.nameView.setText(category.name);
        // Only the node opened by the last selection has expanded set, so only that node gets the
        // accent highlight.
        if (category.expanded) {
            holder.itemView.setBackgroundResource(R.color.accent);
            holder.nameView.setTextColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.category_selector);
            holder.nameView.setTextColor(holder.textColor);
        }

        // Rows with children show an expand icon, dark when open and light otherwise; for leaves
        // the icon is cleared so none is left over from a recycled row.
        if (category.size() > 0) {
            if (category.expanded) {
                holder.icon.setImageResource(R.drawable.ic_action_expand);
            } else {
                holder.icon.setImageResource(R.drawable.ic_action_expand_light);
            }
        } else {
            holder.icon.setImageDrawable(null);
        }

        // Indent each item according to its depth in the category tree
        int pixelPadding = dpToPixels(25);
        holder.itemView.setPadding(category.level() * pixelPadding, 0, 0, 0);

        return convertView;
    }

    /**
     * Here position indexes the full depth-first list, not the visible rows. On the first call
     * every node's flags are reset; later calls close the previous node first. Example: with All,
     * A, A1, B, calling onClick(1) on a fresh adapter shows All, A, A1.
     */
    public Category onClick(int position) {
        int size = this.categories.size();

        if (selectedCategory == null) {
            for (int i = 0; i < size; i++) {
                Category category = this.categories.get(i);
                category.selected = false;
                category.expanded = false;
            }
        } else {
            // Clears the old node's expanded flag; the rows this call builds are replaced by the
            // expandCategory call that follows.
            expandCategory(selectedCategory, false);
        }

        Category selected = this.categories.get(position);
        expandCategory(selected, true);

        selectedCategory = selected;
        this.notifyDataSetChanged();

        return selectedCategory;
    }

    /**
     * Here position is a visible row, so the node is looked up again by full path in the full
     * list, because the two lists use different indexes.
     */
    public Category onClickCategory(int position) {
        Category category = this.getItem(position);
        return selectCategory(category);
    }

    /**
     * Returns null and changes nothing when no node in the full list has the same full path.
     */
    public Category selectCategory(Category category) {
        int size = this.categories.size();
        for (int i = 0; i < size; i++) {
            Category candidate = this.categories.get(i);
            if (candidate.compareTo(category) == 0) {
                return onClick(i);
            }
        }

        return null;
    }

    /**
     * One node of the tree. Paths are built by walking parent links, so they come out right only
     * once parents are set through add or setParent.
     */
    public static class Category implements Comparable {
        private String name;
        private List<Category> children;
        private Category parent = null;
        private boolean expanded = false;
        /**
         * Starts true; an adapter's first onClick sets it false on every node, and nothing in this
         * class sets it back.
         */
        private boolean selected = true;

        String pathSegment;

        public Category(String name, String pathSegment) {
            this.name = name;
            this.pathSegment = pathSegment;
            this.children = new ArrayList<>();
        }

        /**
         * Unlike add, this takes the given list as it is and does not set the children's parent
         * links.
         */
        public Category(String name, String pathSegment, List<Category> children) {
            this(name, pathSegment);
            this.children = children;
        }

        public void add(Category category) {
            category.parent = this;
            this.children.add(category);
        }

        /**
         * Compares full paths as strings, so two separate instances with the same segments count
         * as equal. The argument must be a Category.
         */
        @Override
        public int compareTo(Object another) {
            return this.getFullPath().compareTo(((Category) another).getFullPath());
        }

        public Category get(int position) {
            return children.get(position);
        }

        public List<Category> getCategories() {
            return children;
        }

        /**
         * Unlike getPath, a root yields its own segment. Example: root all, child photography and
         * grandchild nature give all, photography and photography/nature; the root's segment never
         * appears in a child's path.
         */
        public String getFullPath() {
            String fullPath;
            if (this.parent == null) {
                fullPath = pathSegment;
            } else {
                String parentPath = this.parent.getPath();
                if (parentPath == null) {
                    fullPath = pathSegment;
                } else {
                    fullPath = parentPath + "/" + pathSegment;
                }
            }

            return fullPath;
        }

        public String getName() {
            return name;
        }

        /**
         * A display path that leaves out the root's name: a grandchild named Nature under
         * Photography reads Photography / Nature, and the root gives null.
         */
        public String getNamesPath() {
            String namesPath;
            if (this.parent == null) {
                namesPath = null;
            } else {
                String parentNamesPath = this.parent.getNamesPath();
                if (parentNamesPath == null) {
                    namesPath = name;
                } else {
                    namesPath = parentNamesPath + " / " + name;
                }
            }

            return namesPath;
        }

        public Category getParent() {
            return this.parent;
        }

        /**
         * The root gives null, so child paths start below the root.
         */
        public String getPath() {
            String path;
            if (this.parent == null) {
                path = null;
            } else {
                String parentPath = this.parent.getPath();
                if (parentPath == null) {
                    path = pathSegment;
                } else {
                    path = parentPath + "/" + pathSegment;
                }
            }

            return path;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The root is level 0; getView indents each row by 25 dp per level.
         */
        public int level() {
            return parent == null ? 0 : parent.level() + 1;
        }

        public void setParent(Category parent) {
            this.parent = parent;
        }

        public int size() {
            return children.size();
        }
    }

    private static class ViewHolder {
        View itemView;
        View nullItemView;
        TextView nameView;
        ImageView icon;
        int textColor;
    }
}
