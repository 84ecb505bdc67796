package com.caldevel.deviantart.deviantartbrowser.sections.discover;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.caldevel.deviantart.deviantartbrowser.R;
import com.caldevel.deviantart.deviantartbrowser.category.CategoriesAdapter;
import com.caldevel.deviantart.deviantartbrowser.deviationsBatch.DeviationsBaseBatchFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.ViewPagerSectionFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.daily.DailyDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.hot.HotDeviationsFragment;
import com.caldevel.deviantart.deviantartbrowser.sections.discover.undiscovered.UndiscoveredDeviationsFragment;

public class DiscoverSectionFragment
        extends ViewPagerSectionFragment
        implements DiscoverParams {
    public static final String ARG_CATEGORY_PATH = "ARG_CATEGORY_PATH";
    public static final String ARG_LIMIT = "ARG_LIMIT";
    public static final String ARG_SHOW_MATURE = "ARG_SHOW_MATURE";

    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";

    /**
     * Obtiene la posicion inicial del viewpager
     */
    private int getInitialPosition(){
        // Falls back to 1 (POS_UNDISCOVERED), so a fragment built without a position opens on the
        // Undiscovered tab.
        return getArguments().getInt(ARG_INITIAL_POSITION, DiscoverFragmentStatePagerAdapter.POS_UNDISCOVERED);
    }

    /**
     * Adapter de las pestañas de discover
     *   con los parametros necesarios para todos ellos
     */
    public static class DiscoverFragmentStatePagerAdapter
            extends FragmentStatePagerAdapter{
        /**
         * These positions must match the switch cases in getItem and getPageTitle, and stay below
         * getCount.
         */
        public static final int POS_HOT = 0;
        public static final int POS_UNDISCOVERED = 1;
        public static final int POS_DAILY = 2;

        private Context context;
        private FragmentManager fragmentManager;
        private DiscoverParams params;

        public DiscoverFragmentStatePagerAdapter(Context context, FragmentManager fm, DiscoverParams params) {
            super(fm);

            this.fragmentManager = fm;
            this.context = context;
            this.params = params;
        }

        @Override
        public int getCount() {
            //Numero de pestañas
            return 3;
        }


        @Override
        public Fragment getItem(int position) {
            //Por cada posicion pido el fragment a instanciar
            DeviationsBaseBatchFragment fragment = null;

            switch(position){
                case POS_HOT:
                    fragment = HotDeviationsFragment.newInstance(params.getCategoryPath(), params.getLimit(), params.showMature());
                    break;
                case POS_UNDISCOVERED:
                    fragment = UndiscoveredDeviationsFragment.newInstance(params.getCategoryPath(), params.getLimit(), params.showMature());
                    break;
                // The default sits before POS_DAILY, so any position outside 0..1 builds the daily
                // fragment instead of returning null.
                default:
                case POS_DAILY:
                    // Daily takes only the mature flag; category path and limit are ignored for
                    // this tab.
                    fragment = DailyDeviationsFragment.newInstance(params.showMature());
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages still held by the child manager report POSITION_NONE, so notifyDataSetChanged
            // rebuilds them through getItem and they read the current params again.
            return fragmentManager.getFragments().contains(object) ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //Por cada posicion pido el titulo respectivo
            CharSequence title = null;

            switch(position){
                case POS_HOT:
                    title = context.getString(R.string.section_discover_hot);
                    break;
                case POS_UNDISCOVERED:
                    title = context.getString(R.string.section_discover_undiscovered);
                    break;
                case POS_DAILY:
                    title = context.getString(R.string.section_discover_daily);
                    break;
                default:
                    // Out-of-range positions get the base PagerAdapter title.
                    title = super.getPageTitle(position);
                    break;
            }

            return title;
        }
    }

    /**
     * Instancia un DiscoverSectionFragment con los parametros necesarios
     * @param categoryPath la categoria de las deviaciones
     * @param limit el numero de deviaciones por pagina
     * @param showMature si se deben mostrar deviaciones con mature content
     * @return la DiscoverSectionFragment con los parametros guardados en su Bundle
     */
    public static DiscoverSectionFragment newInstance(String categoryPath, int limit, boolean showMature){
        // Uses initial position 1, the same default getInitialPosition applies.
        return newInstance(categoryPath, limit, showMature, DiscoverFragmentStatePagerAdapter.POS_UNDISCOVERED);
    }

    /**
     * Instancia un DiscoverSectionFragment con los parametros necesarios
     * @param categoryPath la categoria de las deviaciones
     * @param limit el numero de deviaciones por pagina
     * @param showMature si se deben mostrar deviaciones con mature content
     * @param initialPosition la posicion inicial del viewpager
     * @return la DiscoverSectionFragment con los parametros guardados en su Bundle
     */
    public static DiscoverSectionFragment newInstance(String categoryPath, int limit, boolean showMature, int initialPosition){
        DiscoverSectionFragment discoverSectionFragment = new DiscoverSectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CATEGORY_PATH, categoryPath);
        bundle.putInt(ARG_LIMIT, limit);
        bundle.putBoolean(ARG_SHOW_MATURE, showMature);
        bundle.putInt(ARG_INITIAL_POSITION, initialPosition);
        discoverSectionFragment.setArguments(bundle);
        return discoverSectionFragment;
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter(){
        // Passes this fragment as the params, so the adapter reads category, limit and mature flag
        // each time a page is created, not once here.
        return new DiscoverFragmentStatePagerAdapter(getActivity(), getChildFragmentManager(), this);
    }

    @Override
    protected ClassLoader getPagerClassLoader(){
        // Class loader for the pager adapter class, handed to the base section fragment.
        return DiscoverFragmentStatePagerAdapter.class.getClassLoader();
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.section_discover);
    }

    @Override
    public String getCategoryPath() {
        // A category chosen in the section wins over the one in the arguments. The argument is
        // used only while no category is selected, and it may be null.
        CategoriesAdapter.Category category = super.getCategory();

        if(category != null) {
            return category.getPath();
        }
        else{
            return getArguments().getString(ARG_CATEGORY_PATH);
        }
    }

    @Override
    public int getLimit() {
        // Returns 0 if the argument was never set.
        return getArguments().getInt(ARG_LIMIT);
    }

    @Override
    public boolean showMature() {
        // Returns false if the argument was never set, so mature content is off by default.
        return getArguments().getBoolean(ARG_SHOW_MATURE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Selecciono la posicion inicial (por defecto la segunda)
        ViewPager viewPager = (ViewPager)getView().findViewById(R.id.browseSectionViewPager);
        // getView() is non-null here because onActivityCreated runs after the view exists. The
        // layout must contain browseSectionViewPager.
        viewPager.setCurrentItem(getInitialPosition());
    }
}
