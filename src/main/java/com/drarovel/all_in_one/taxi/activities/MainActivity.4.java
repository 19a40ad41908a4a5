package com.drarovel.all_in_one.taxi.activities;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService.HolderRentalPackages;
import com.drarovel.all_in_one.taxi.holders.HolderRentalPackageItem;
import com.drarovel.all_in_one.taxi.holders.HolderTransferPackageItem;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.google.android.material.tabs.TabLayout;
import com.sam.placer.PlaceHolderView;
import java.util.ArrayList;

import unnamed.ErrorLogger2;
import unnamed.MainScreenCallbacks;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.CountryCounter;

/**
 * Main screen that hosts one tab per service type, together with rental and transfer package
 * lists, and receives car, package, seat and location selection callbacks.
 */
public class MainActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity implements MainScreenCallbacks, ApiManagerNew.APIFETCHER,
       CarSelectionInterface, HolderRentalPackages.HolderCarsListenersForRental, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener
        , View.OnClickListener, HolderbottomSheet.OnSeatClickListner,
        HolderTransferPackageItem.PackageTransferSelected, HolderRentalPackageItem.PackageRentalSelected {


    @BindView(R.id.pager_header)
    TabLayout pager_header;
    @BindView(R.id.container)
    ViewPager container;

    @BindView(R.id.rentalPackages)
    PlaceHolderView rentalPackages;
    @BindView(R.id.transferPackages)
    PlaceHolderView transferPackages;
    @BindView(R.id.banner_layout)
    LinearLayout packageLayout;
    @BindView(R.id.bottom_layout)
    CardView bottomLayout;
    ArrayList<Fragment> fragments;
    /**
     * Reset to 0 on each tab change.
     */
    int clearServiceMarker = 0;
    int onCarLoaded, onServiceSelected,selectTabPosition;
    /**
     * SELECTED_POSITION and addressEntryCount are static, so they are shared by every MainActivity
     * instance.
     */
    public static int SELECTED_POSITION;
    int SELECTED_PACKAGE_POSITION;
    public static int addressEntryCount = 0;
    PackageFragments packageFragments;
    public static Activity activity;
    /**
     * The model is static and read again on each page change, so replacing it changes what the
     * next tab switch sees.
     */
    public static ModelViewServcesAndCars mModelViewServcesAndCars;
    private SessionManager sessionManager;


    /**
     * Shows the bottom panel, builds the service tabs from mModelViewServcesAndCars, restores the
     * last selected tab, selects a vehicle, and registers the handler that reruns this selection
     * on every tab change.
     */
    private void setdataForHolderCars() {
        try {
            bottomLayout.setVisibility(View.VISIBLE);
            try {

                // Packages are laid out horizontally when any of the first services offers more than one
                if (rentalPackages != null) {
                    // The || chain short-circuits, so get(1) to get(3) are read only while the
                    // earlier services have one package or none. With fewer than four service
                    // types and no earlier match, the lookup throws, the catch below swallows it,
                    // and the layout manager is left unchanged.
                    if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0).getPackageX().size() > 1 ||
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(1).getPackageX().size() > 1 ||
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getPackageX().size() > 1 ||
                            mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(3).getPackageX().size() > 1) {
                        rentalPackages.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    }
                }
            } catch (Exception e) {

            }

            try {
                // Transfer packages are always laid out horizontally, unlike rental packages,
                // which depend on the package counts above.
                transferPackages.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
            } catch (Exception e) {

            }

            // Tabs are shown only when there is more than one service type. A single service still
            // gets an adapter and a page.
            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().size() > 1) {
                pager_header.setVisibility(View.VISIBLE);
            } else {
                pager_header.setVisibility(View.GONE);
            }
         // The adapter must be set before setupWithViewPager so the tabs mirror its pages. The
         // saved tab position is applied only after both are wired.
         container.setAdapter(new PagerAdapter(getSupportFragmentManager(),mModelViewServcesAndCars));

            pager_header.setupWithViewPager(container);

            Log.e("Tab_id", "" + selectTabPosition);
            container.setCurrentItem(selectTabPosition, true);
            try {
                setPackagesForRentalAndTransfer(mModelViewServcesAndCars);
            } catch (Exception e) {

            }

            // The flag is set only after onCarLoaded returns normally. If it throws, the flag
            // stays 0 and the call is retried the next time this method runs.
            if (onCarLoaded == 0) {
                try {
                    onCarLoaded(mModelViewServcesAndCars);
                    onCarLoaded = 1;
                } catch (Exception e) {
                    Log.e("Exception", "" + e);
                }
            }

            // Service id 2 picks its vehicle by the rental cart-type index, and every other
            // service by the normal one. The call always passes the first service type and package
            // position 0, whatever tab is selected.
            if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(selectTabPosition).getId() == 2) {
                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(selectTabPosition).getVehicles().get(sessionManager.getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0), 0);
            } else {
                onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(selectTabPosition).getVehicles().get(sessionManager.getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(0), 0);
            }

            try {
                // This runs after a vehicle has been selected. A failure here is ignored and never
                // reaches the outer error log.
                checkServiceAvailableOrNot(true);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "MainActivity");
        }

        // Updates buttons, package lists and the selected vehicle when the service tab changes
        container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                          @Override
                          public void onPageSelected(final int position) {
                              // Both the instance and the static position are updated first,
                              // because the fragment lookup and onServiceSelected calls below read
                              // SELECTED_POSITION.
                              selectTabPosition = position;
                              SELECTED_POSITION = position;

                              // The service id is stored as a string, so the checks below compare
                              // against "1", "2", "3" and "4".
                              setSelectedServiceId(MainActivity.this, String.valueOf(((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getId()));


                              if (getSelectedServiceId(MainActivity.this).equals("1"))
                              {
                                  try {
                                      setButtonsAccrodingToService(Integer.parseInt(String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getService_type_id())), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getRide_now(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getRide_later(), mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getSurcharge());
                                      // This overwrites the stored service id with the vehicle's
                                      // service_type_id, so every later check in this handler,
                                      // including the package visibility, uses that value instead
                                      // of the tab's id.
                                      setSelectedServiceId(MainActivity.this, String.valueOf(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getService_type_id()));

                                  } catch (Exception e) {
                                  }

                              } else if (getSelectedServiceId(MainActivity.this).equals("4")) {
                                  // Service 4 enables ride now only, with no surcharge text.
                                  setButtonsAccrodingToService(((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getId(), 1, 0, "");
                              } else {
                                  try {
                                      // When the selected package vehicle lacks ride_now, only
                                      // ride later is enabled (0, 1). When it lacks ride_later,
                                      // only ride now is enabled (1, 0). When it has both, both
                                      // are enabled.
                                      if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getRide_now()==null)
                                      {
                                          setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId(), 0, 1, "");

                                      }else if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getRide_later()==null)
                                      {
                                          setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId(), 1, 0, "");

                                      }else{
                                          setButtonsAccrodingToService(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId(), 1, 1, "");

                                      }
                                  }catch (Exception e)
                                  {
                                      // Any failure while reading the package vehicle, such as a
                                      // missing package or cart index, falls back to enabling both
                                      // buttons.
                                      setButtonsAccrodingToService(((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getId(), 1, 1, "");
                                  }
                              }


                              Log.e("*********ID_SERVICE_PAGE_SELECTED", "" + getSelectedServiceId(MainActivity.this));


                              invokeShowStopsAccordingToService(MainActivity.this);

                              // Positions 1, 2 and 3 apply the same rule. Service "3" shows
                              // transfer packages and service "2" shows rental packages. Any other
                              // id, and position 0, leave both lists as they are.
                              if (position == 1) {
                                  try {
                                      if (getSelectedServiceId(MainActivity.this).equals("3")) {
                                          rentalPackages.setVisibility(View.GONE);
                                          transferPackages.setVisibility(View.VISIBLE);
                                      } else if (getSelectedServiceId(MainActivity.this).equals("2")) {
                                          rentalPackages.setVisibility(View.VISIBLE);


                                          transferPackages.setVisibility(View.GONE);
                                      }
                                  } catch (Exception e) {
                                  }
                              }

                              if (position == 2) {
                                  try {
                                      if (getSelectedServiceId(MainActivity.this).equals("3")) {
                                          rentalPackages.setVisibility(View.GONE);
                                          transferPackages.setVisibility(View.VISIBLE);
                                      } else if (getSelectedServiceId(MainActivity.this).equals("2")) {
                                          rentalPackages.setVisibility(View.VISIBLE);


                                          transferPackages.setVisibility(View.GONE);
                                      }
                                  } catch (Exception e) {
                                  }
                              }

                              if (position == 3) {
                                  try {
                                      if (getSelectedServiceId(MainActivity.this).equals("3")) {
                                          rentalPackages.setVisibility(View.GONE);
                                          transferPackages.setVisibility(View.VISIBLE);
                                      } else if (getSelectedServiceId(MainActivity.this).equals("2")) {
                                          rentalPackages.setVisibility(View.VISIBLE);
                                          transferPackages.setVisibility(View.GONE);
                                      }
                                  } catch (Exception e) {
                                  }
                              }

                              // The package banner is collapsed to height 0 only when the service
                              // has no packages. It is never expanded here.
                              if (((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getPackageX().size() <= 0) {

                                  MapUtils.animateHeightOfLayout(0, packageLayout);
                              }


                              clearServiceMarker = 0;

                              try {
                                  // If this cast or lookup throws, packageFragments keeps the
                                  // fragment from an earlier tab (or stays null), and the
                                  // fallbacks below read their package position from that stale
                                  // value.
                                  packageFragments = (PackageFragments) fragments.get(SELECTED_POSITION);
                                  if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() == 2) {
                                      // This normal path passes the fragment's selected package
                                      // position, while every fallback below passes 0.
                                      onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), packageFragments.SELECTED_PACKAGE_POSITION);

                                  } else {
                                      onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), packageFragments.SELECTED_PACKAGE_POSITION);

                                  }
                              } catch (Exception e) {
                                  // Fallback by tab position. Service 4 takes its first vehicle.
                                  // Other services take a vehicle from the selected package by
                                  // cart-type index, or that package's first vehicle if the index
                                  // lookup fails.
                                  if (position == 1) {

                                      if (((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getId() == 4) {
                                          onServiceSelected(((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getVehicles().get(0).getId(), SELECTED_POSITION, (ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);

                                      } else {
                                          try {

                                              if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() == 2) {
                                                  onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);

                                              } else {
                                                  onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);

                                              }
                                          } catch (Exception ex) {
                                              onServiceSelected(((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(), SELECTED_POSITION, (ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);

                                          }

                                      }
                                  } else if (position == 2) {
                                      if (((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getId() == 4) {

                                          // On position 2, service 4 passes the fixed vehicle id 1
                                          // rather than reading it from the model.
                                          onServiceSelected(1, SELECTED_POSITION, (ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);
                                      } else {
                                          try {

                                              if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() == 2) {
                                                  onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);

                                              } else {
                                                  onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);

                                              }
                                          } catch (Exception ex) {
                                              onServiceSelected(((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getPackageX().get(packageFragments.SELECTED_PACKAGE_POSITION).getVehicles().get(0).getId(), SELECTED_POSITION, (ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);

                                          }
                                      }
                                      // Only positions 2 and 3 send the original exception to
                                      // ErrorLogger2. Position 1 recovers without logging.
                                      ErrorLogger2.logException(e, new StringBuilder(""), "MainActivity");


                                  } else if (position == 3) {
                                      // Position 3 always passes vehicle id 1, whatever service
                                      // sits there.
                                      onServiceSelected(1, SELECTED_POSITION, (ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);
                                      ErrorLogger2.logException(e, new StringBuilder(""), "MainActivity");
                                  } else {
                                      // Tabs other than 1 to 3 retry with the service's own
                                      // vehicle list instead of package vehicles. Success is
                                      // logged through DrarovelLog, and a failed retry is logged
                                      // through ErrorLogger2.
                                      try {
                                          if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getId() == 2) {
                                              onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpeRental()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);
                                          } else {
                                              onServiceSelected(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position).getVehicles().get(getSessionManager(MainActivity.this).getCartYpe()).getId(), SELECTED_POSITION, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(position), 0);
                                          }

                                          DrarovelLog.logE("MainActivity", "" + e.getMessage());
                                      } catch (Exception ex) {
                                          onServiceSelected(((ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position)).getVehicles().get(0).getId(), SELECTED_POSITION, (ServiceTypesBean) CountryCounter.getServiceType(mModelViewServcesAndCars, position), 0);
                                          ErrorLogger2.logException(ex, new StringBuilder(""), "MainActivity");
                                      }
                                  }
                              }
                          }

                          @Override
                          public void onPageScrollStateChanged(int state) {


                          }

                          @Override
                          public void onPageScrolled(int position, float positionOffset,
                                                     int positionOffsetPixels) {

                          }

                      }

        );
    }

    }
