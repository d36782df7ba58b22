package co.galtefen.alsma.presentation.fragment.universal.form;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;

/**
 * A field that loads data of its own and needs the parameters and view type of the form it is in.
 */
public interface ILoadableView {

    void setParentParameters(Parameters parameters, IViewType viewType);
}
