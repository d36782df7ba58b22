/*
 * Runs the years list screen. When the view attaches, it puts the YearsAdapter into the list and
 * installs a toolbar with a Today label and an add icon. It also scrolls to January of the current
 * year. setYearsAdapter and setListLayoutManager must both be called before onViewAttach, since
 * attach and scrolling use the adapter and the layout manager. The add icon opens the newable view
 * in ADD state, and only when the user was logged in while the toolbar was being built.
 */
package co.galtefen.alsma.presentation.controllers;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.MenuToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.Calendar;
import java.util.List;

public class ScheduleEventsHandler extends EventsHandler implements YearsAdapter.OnMonthClickListener {
  private ListLayoutManager listLayoutManager;
  private YearsAdapter mYearsAdapter;
  private Month mCurrentMonth;
  private IStringResources mStringResources;

  public ScheduleEventsHandler(IViewType viewType, Parameters parameters) {
    super(viewType, parameters);
  }

  /**
   * The adapter's current month is captured at this moment; the deferred step in onViewAttach uses
   * this value.
   */
  public void setYearsAdapter(YearsAdapter yearsAdapter) {
    mYearsAdapter = yearsAdapter;
    mCurrentMonth = mYearsAdapter.getCurrentMonth();
  }

  @Override
  public void setListLayoutManager(ListLayoutManager listLayoutManager) {
    this.listLayoutManager = listLayoutManager;
  }

  @Override
  public void setToolbarHandler(ToolbarHandler toolbarHandler) {
    super.setToolbarHandler(toolbarHandler);
    // The toolbar model is built once here, so the login state is read at the time the handler is
    // set.
    toolbarHandler.setToolbarModel(provideToolbarModel());
  }

  @Override
  public void onViewAttach() {
    super.onViewAttach();
    // String resources are loaded only on attach, so they are null until the view first attaches.
    mStringResources = App.getApplication(getContext()).getStringResources();
    listLayoutManager.setAdapter(mYearsAdapter);
    getToolbarHandler().installToolbarHolder(listLayoutManager.getToolbarView());
    getToolbarHandler().updateToolbar(null);

    scrollToToday(false);

    // post() defers the runnable to the list view's message queue, so it runs after this method
    // and the scroll above have returned.
    listLayoutManager.getListView()
                     .post(() -> {
                       if (null != mCurrentMonth) {
                         showMonthFragment(mCurrentMonth, true);
                       }
                     });
  }

  @Override
  public void onViewDetach() {
    super.onViewDetach();
    getToolbarHandler().installToolbarHolder(null);
  }

  @Override
  public void performBackClick() {
    super.performBackClick();
  }

  @Override
  public void onMonthClick(Month month) {
    showMonthFragment(month, false);
  }

  private IToolbarModel provideToolbarModel() {
    MenuToolbarView menuToolbarView = new MenuToolbarView();

    TextToolbarView todayToolbarView = new TextToolbarView();
    todayToolbarView.setText(SR.today_text);
    todayToolbarView.setOnClickListener(v -> {
      onTodayClick();
    });

    ImageToolbarView addView = new ImageToolbarView();
    addView.setImage(R.drawable.ic_add_16_0);

    // Logged-out users get the disabled color and no click listener, so the icon does nothing
    // until the toolbar is built again.
    if (getAuthWatcher().isLoggedIn()) {
      addView.setOverlayColor(App.getApplication(getContext())
                                 .getColorResources()
                                 .getColorInt(CR.toolbar_content_color));
      addView.setOnClickListener(v -> {
        onAddEventClick();
      });
    } else {
      addView.setOverlayColor(ResourcesUtils.getColorCompat(getContext(), R.color.toolbar_content_disabled_color));
    }

    menuToolbarView.addMenuItem(todayToolbarView);
    menuToolbarView.addMenuItem(addView);

    CustomToolbarModel model = new CustomToolbarModel();
    model.setRightToolbarView(menuToolbarView);

    return model;
  }

  private void onAddEventClick() {
    addSchedule();
  }

  private void onTodayClick() {
    scrollToToday(true);
  }

  /**
   * Walks the adapter items in order and scrolls to the first Month of the current year with id 0,
   * which is January; if there is none, the list does not move.
   */
  public void scrollToToday(boolean smooth) {
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    List<? extends Base> items = mYearsAdapter.getItems();
    for (int i = 0; i < items.size(); i++) {
      Base item = items.get(i);
      if (item instanceof Month) {
        Month monthItem = (Month) item;
        if (monthItem.year == currentYear && monthItem.id == 0) {
          listLayoutManager.scrollTo(i, smooth);
          break;
        }
      }
    }
  }

  /**
   * Reuses the title and context of this handler's own parameters and sets the ADD view state
   * before routing to the view type's newable view.
   */
  private void addSchedule() {
    Parameters parameters = Parameters.newBuilder()
                                      .setTitle(getParameters().getTitle())
                                      .setViewState(ViewState.ADD)
                                      .setContext(getParameters().getContext())
                                      .build();
    getRouter().showScreen(getViewType().getNewableViewId(), parameters);
  }

  @Override
  public void onQrSearchClick() {}

  private void showMonthFragment(Month month, boolean smooth) {}
}
