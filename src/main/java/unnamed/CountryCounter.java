/*
 * Static shortcuts that walk from a SessionManager's stored app configuration, or from a
 * service-types reply, down to one flag, list or list element, so callers need not repeat the
 * getter chains. No method checks for null along the chain. The index methods call List.get
 * directly, so an index must be below the size of that list, for example below getCountryCount for
 * getCountryAt.
 */
package unnamed;

import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Holder_Navigation_Drawer;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;

import java.util.List;

/**
 * The app's shared lookups into the app configuration and the service-type responses.
 */
public final class CountryCounter {

    /**
     * Private constructor, so the class serves only its static methods.
     */
    private CountryCounter() {
    }

    public static boolean isOtpFromFirebase(SessionManager sessionManager) {
        return sessionManager.getAppConfig().getData().getGeneral_config().isOtp_from_firebase();
    }

    public static int getCountryCount(SessionManager sessionManager) {
        return sessionManager.getAppConfig().getData().getCountries().size();
    }

    public static ModelAppConfiguration.DataBean.CountriesBean getCountryAt(SessionManager sessionManager, int index) {
        return sessionManager.getAppConfig().getData().getCountries().get(index);
    }

    public static ModelAppConfiguration.DataBean.NavigationDrawerBean getNavigationItem(SessionManager sessionManager, int index) {
        return sessionManager.getAppConfig().getData().getNavigation_drawer().get(index);
    }

    /**
     * Hands the builder text followed by the item's slug to the drawer holder.
     */
    public static void openNavigationItem(ModelAppConfiguration.DataBean.NavigationDrawerBean item, StringBuilder builder,
                                          Holder_Navigation_Drawer holder) {
        // Appends to the caller's builder in place, so its contents change: a builder holding
        // "menu_" and a slug "profile" pass "menu_profile".
        holder.checkClickData(builder.append(item.getSlug()).toString());
    }

    public static ModelAppConfiguration.DataBean.PaymentOptionBean getPaymentOption(SessionManager sessionManager, int index) {
        return sessionManager.getAppConfig().getData().getPaymentOption().get(index);
    }

    public static ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean getServiceType(ModelViewServcesAndCars model, int index) {
        // An index outside the service types list throws IndexOutOfBoundsException from List.get.
        return model.getData().getResponse_data().getService_types().get(index);
    }

    public static List<ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean> getServiceTypes(
            ModelViewServcesAndCarsCategory model) {
        // Returns the reply's list as the getter gives it, with no copy made here.
        return model.getData().getResponse_data().getService_types();
    }
}
