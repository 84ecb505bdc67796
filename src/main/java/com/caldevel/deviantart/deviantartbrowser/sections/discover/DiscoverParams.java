package com.caldevel.deviantart.deviantartbrowser.sections.discover;

import com.caldevel.deviantart.deviantartbrowser.sections.DefaultParams;

/**
 * Adds no members. It only marks which DefaultParams the Discover tabs need.
 */
public interface DiscoverParams extends DefaultParams {
    //Interfaz vacía, simplemente será una interfaz de nombrado para diferenciar los params necesarios a partir de la implementación de DefaultParams
}
