/*
 * Packs many unrelated one-argument callbacks into one function object. The constructor stores a
 * captured target and a case number, and invoke casts the target and its argument to the types
 * that case expects, then runs that case's body. The cases render collections and maps as strings,
 * update address forms and register their navigation routes, react to Stripe sheet back presses
 * and visibility, update views, validate and map field values, and, as the fallback for any other
 * number, build an Intent for the financial connections sheet. No state is kept between calls.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.canhub.cropper.CropImageActivity
import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationActivity
import com.stripe.android.paymentsheet.ui.BaseSheetActivity
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CardFormView
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException
import java.util.Locale

// Single-argument lambda whose behaviour is picked by caseIndex.
class ActionDispatcher(@JvmField val target: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {

  /**
   * The casts are unchecked: each case trusts that its target and argument have the expected
   * types, so a mismatched pair for a caseIndex only fails, with a ClassCastException, when
   * invoked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(first: Any?): Any? {
    val entry = this.target
    when (this.caseIndex) {

        0 -> {
            val items = entry as AbstractCollection<*>
            // Returns the placeholder when the element is the collection itself, so a collection
            // that contains itself renders without recursing into itself; a null element becomes
            // "null".
            return if (first === items) "(this Collection)" else first.toString()
        }

        1 -> {
            val visitor = entry as NodeVisitor
            val node = first as PolymorphicBase
            // The node is visited together with the last entry of the visitor's names list, cast
            // to String.
            visitor.visit(node, ListOps.lastItem(visitor.names) as String)
            return Unit
        }

        2 -> {
            val entrySet = entry as AbstractMap<*, *>
            val e = first as Map.Entry<*, *>
            return buildString {
                val k = e.key
                // Key and value are checked separately, so an entry that maps the map to itself
                // renders as "(this Map)=(this Map)".
                append(if (k === entrySet) "(this Map)" else k.toString())
                append('=')
                val v = e.value
                append(if (v !== entrySet) v.toString() else "(this Map)")
            }
        }

        3 -> {
            val handler = entry as SelectionHandler
            val selectedLpm = first as PaymentMethodItem
            // Only the selected item's code is forwarded, wrapped in a SelectLpmAction.
            handler.handleAction(SelectLpmAction(selectedLpm.code))
            return Unit
        }

        4 -> {
            val state = entry as FormConfig
            val country = first as String?
            if (country != null) {
                state.elementState.addressFields.countryField.onCountrySelected(country)
            }
            val formUi = state.fieldLayout
            val activeFields: List<AddressFieldItem> =
                (if (country != null) formUi.fieldsByCountry[country] else formUi.allFields) ?: emptyList()
            activeFields.forEach { item ->
                val inputMode = state.addressInputMode
                val searchEnabled = state.searchEnabled
                // If this is the Autocomplete search field, set its trailing icon.
                if (item.identifier() == ApiPath.AddressLine) {
                    // Each step is a safe cast, so a field whose controller or inner field has
                    // another type keeps its current icon.
                    val fs = item as? FieldSpec
                    val composed = fs?.controller as? ComposedField
                    val search = composed?.field as? SearchField
                    if (search != null) {
                        val auto = inputMode as? AutocompleteMode
                        // Only when Country supports AutoComplete
                        val icon = if (auto?.isAutocompleteAvailable(country, searchEnabled) == true) {
                            // The icon carries an InputModeLambda built over the current input
                            // mode with case 0.
                            CardFieldState(
                                DrawableIds.stripe_ic_search,
                                StringIds.stripe_address_search_content_description,
                                true,
                                InputModeLambda(inputMode, 0),
                            )
                        } else {
                            // Setting null clears the icon, so switching to a country without
                            // autocomplete removes a search icon set earlier.
                            null
                        }
                        (search.trailingIcon as StateCell).set(icon)
                    }
                }

                // Sync shared values for update tracking.
                item.applyValues(state.rawValues)
            }
            // The returned fields are the same ones whose values were just applied.
            return activeFields
        }


        5 -> {
            val activity = entry as AddressElementActivity
            val graph = first as RouteGraphBuilder
            val inputScreen = AddressScreenContent(activity, 0)
            // Registers two destinations: InputAddress with no arguments, and Autocomplete, whose
            // route has a country placeholder. Both show AddressScreenContent over the same
            // activity, told apart by their case number.
            Routes.addScreen(graph, "InputAddress", null, ComposableBlock(538748256, inputScreen, true), 254)
            // The {country} placeholder in the Autocomplete route is declared by this single named
            // argument.
            val arguments = ListFactory.singleton(NavArguments.named("country", ArgumentSpecLambda(5)))
            val autocompleteScreen = AddressScreenContent(activity, 1)
            Routes.addScreen(
                graph,
                "Autocomplete?country={country}",
                arguments,
                ComposableBlock(501268297, autocompleteScreen, true),
                252
            )
            return Unit
        }

        6 -> {
            val controller = entry as FormController
            val update = first as MapSource
            val values = controller.fieldValues
            val entriesFlow = controller.state
            // Snapshot of the current field values, as a map from ApiPath to raw value, taken
            // before the event is applied so the change check below can compare against it.
            val before = (values.valueProvider.invoke() as Iterable<Pair<ApiPath, FormFieldEntry>>)
                .toMap()
                .mapValues { it.value.value }
            // Use the event's values when it carries any; otherwise the current ones
            val after = update.values() ?: before
            // Only a ValidateEvent turns validating on, and nothing here turns it off, so later
            // change events are still treated as validating.
            when (update) {
                is ChangeEvent -> Unit
                is ValidateEvent -> controller.validating = true
                else -> throw NoWhenBranchMatchedException()
            }
            // The input mode is recomputed from the new values and the validation flag; a change
            // in the mode alone is enough to publish new state.
            val inputMode = controller.inputModeFor(after, controller.validating)

            // Example: identical values with a mode that differs from the published config still
            // rebuild the config; equal values and an equal mode leave the state untouched.
            if (before != after || inputMode != (entriesFlow.value as FormConfig).addressInputMode) {
                val countryCode = after[ApiPath.Country] as String?
                if (countryCode != null) {
                    // The country field follows the new Country value before the config is
                    // rebuilt.
                    controller.countryField.onCountrySelected(countryCode)
                }
                val saved = controller.inputModeFor(after, controller.validating)
                val config = FormConfig(
                    controller.config,
                    after,
                    saved,
                    null,
                    controller.searchEnabled,
                    controller.options,
                    controller.defaults,
                    controller.environment.value,
                    controller.extras,
                    controller.callbacks,
                    8
                )
                // Publishes the rebuilt config, which holds the new values and the recomputed
                // mode.
                entriesFlow.updateState(null, config)
            }
            return Unit
        }

        7 -> {
            val handle = entry as ValueHolder
            val arg = first as String
            val updateScope = Preconditions2.scopeOf(handle)
            // Starts a ValueLaunch for the handle and string in the scope derived from the handle;
            // nothing from that start is returned.
            FlowUtils.start(updateScope, null, null, ValueLaunch(handle, arg, null), 3)
            return Unit
        }

        8 -> {
            val binding = entry as ListIdentity
            val scene = first as Timeline
            // Overwrites the binding's current value with the converted timeline.
            binding.current = NavHostContent.convert(scene)
            return Unit
        }

        9 -> {
            val activity = entry as BacsMandateConfirmationActivity
            val back = first as OnBackPressed
            // The back event object is not read; a fixed BacsBackPressed is passed on instead.
            activity.g().e(BacsBackPressed)
            return Unit
        }

        10 -> {
            val activity = entry as BaseSheetActivity<*>
            val back = first as OnBackPressed
            activity.g().l()
            return Unit
        }

        11 -> {
            val widget = entry as BecsDebitWidget
            // A null bank means no match for the entered BSB: the helper text is then cleared and
            // disabled, while a matched bank shows its name.
            val bank = first as BankEntry?

            if (bank != null) {
                widget.viewBinding.e.helperText = bank.name
                widget.viewBinding.e.isHelperTextEnabled = true
            } else {
                widget.viewBinding.e.helperText = null
                widget.viewBinding.e.isHelperTextEnabled = false
            }
            val accountNumber = widget.viewBinding.b

            // Minimum account number length depends on the first two BSB digits
            val min = when (bank?.prefix?.let { TextOps.firstChars(2, it) }) {
              "00" -> 9
              "01" -> 9
              "03" -> 6
              "06" -> 8
              "08" -> 9
              "73" -> 6
              "80" -> 4
              else  -> 5
            }
            // Example: a bank prefix starting with "03" sets a minimum of 6 digits, while a null
            // bank or an unlisted prefix such as "12" gets 5.
            accountNumber.setMinLength(min)
            return Unit
        }

        12 -> {
            val selected = entry as EntryMapper
            val info = first as FormFieldEntry
            val abstractCountryFormField = selected.identifier
            // Returns a one-element list pairing the mapper's identifier with the unchanged entry.
            return ListFactory.singleton(Pair(abstractCountryFormField, info))
          }

        13 -> {
            val bwf = entry as BankAccountForm
            val query = first as String
            // Filters the banks with StringUtils.hasPrefix on the query and each bank's prefix,
            // then takes the first matching bank's name.
            val filtered = bwf.banks.filter { bank -> StringUtils.hasPrefix(query, bank.prefix, false) }
            return ListOps.firstOrNullItem(filtered.map { bank -> bank.name }) as String?
          }

        14 -> {
            val outer = entry as Map<Any?, Any?>
            val locale = first as Locale
            // A locale missing from the outer map gives a null country map, which LocaleEntries
            // receives as is.
            val countryMap = outer[locale] as Map<*, *>?
            val store: MapBackedStore =
                LocaleEntries(countryMap, outer, locale, outer, locale, outer, locale, outer, locale)
            // Writes null under the fourth entry of LocaleMapProperties.properties before the
            // store is returned.
            store.write(null, LocaleMapProperties.properties[3])
            return store
        }

        15 -> {
            val address = entry as AddressOrder
            val country = first as String?
            val mode = address.mode
            // The mode's ordinal picks the field set. 0 drops Name, and for GB, CA and US also
            // PostalCode; 1 keeps every AddressField; 2 yields none; any other ordinal throws.
            // Example: "FR" or a null country in mode 0 gets every field except Name.
            val fields = when (mode.ordinal) {
                0 -> run {
                    val fs = if (country == "GB" || country == "CA" || country == "US")
                        AddressField.entries.filter { it != AddressField.PostalCode && it != AddressField.Name }
                    else
                        AddressField.entries.filter { it != AddressField.Name }
                    ListOps.toItemSet(fs.map { z -> z.code })
                }
                1 -> ListOps.toItemSet(AddressField.entries.map { z -> z.code })
                2 -> emptySet<Any?>()
                else -> throw NoWhenBranchMatchedException()
            }
            return fields
        }

        16 -> {
            val holder = entry as SemanticsHolder
            val scope = first as SemanticsScope
            // The scope is the receiver; only the holder's spec label is applied to it.
            SemanticsSetters.setLabel(scope, holder.spec.label)
            return Unit
        }

        17 -> {
            val form = entry as CardFormView
            val event = first as CountrySelected
            val latestCountry = event
            form.c(latestCountry)
            val postalField = form.i
            // Postal views are visible only for countries in PostalCodeRules.postalCodeCountries.
            // In either case the postal field's error display and text are reset, so a value typed
            // for the previous country does not carry over.
            val isPostalVisible =
                if (latestCountry.code in PostalCodeRules.postalCodeCountries) View.VISIBLE else View.GONE
            form.e.visibility = isPostalVisible
            postalField.setShouldShowError(false)
            postalField.setText(null)
            return Unit
        }

        18 -> {
            val imgView = entry as ImageView
            val bitmap = first as Bitmap?
            if (bitmap != null) {
                imgView.visibility = View.VISIBLE
                imgView.setImageBitmap(bitmap);
            } else {
                imgView.visibility = View.GONE;
            }
            return Unit
        }

        19 -> {
            val rule = entry as RequiredField
            val verified = first as Boolean
            // Example: false on a required field gives the stripe_field_required error; false on
            // an optional field, or any true value, gives null, meaning no error.
            if (!verified && rule.required) {
                return FieldError(StringIds.stripe_field_required, null);
            }
            return null
        }

        20 -> {
            val cb = entry as BooleanField
            val toggled = first as Boolean
            val identifier = cb.identifier
            // The boolean is stored both as its text, "true" or "false", and as the flag itself,
            // keyed by the field identifier.
            return ListFactory.singleton(Pair(identifier, FormFieldEntry(toggled.toString(), toggled)));
        }

        21 -> {
            val logger = entry as IntentSource
            val getIntentJob = first as StripeIntentModel
            // Combines the intent model with an IntentLambda over the source into an IntentRequest
            // whose last argument is null.
            return IntentRequest(getIntentJob, IntentLambda(logger), null)
        }

        22 -> {
            val task = entry as CallableTask
            val trigger = first as TaskTrigger
            // The trigger is not read; the task's result is returned directly, and any exception
            // it throws reaches the caller.
            return task.call()
        }

        23 -> {
            val hook = entry as CropImageActivity
            val message = first as OnBackPressed
            hook.j()
            return Unit
        }

        24 -> {
            val kl = entry as CustomerSheetActivity
            val bridgeOutput = first as SheetVisibility
            var keepShown = false
            // Returns false only when the sheet is hidden while an AddScreen for us_bank_account
            // with a bank account result is showing, and in that case every AddScreen in the back
            // stack is replaced by a copy. Any other visibility, or a loading, select, edit or
            // other add screen, returns true, and an unknown screen type throws.
            if (bridgeOutput == SheetVisibility.Hidden) {
                val state = kl.i()
                val iv = state.viewState.valueProvider.invoke() as ListItem
                if (iv !is LoadingScreen && iv !is SelectScreen && iv !is EditScreen) {
                    if (iv !is AddScreen) {
                        throw NoWhenBranchMatchedException()
                    }
                    val internalKey = iv.paymentMethodCode
                    if (internalKey == "us_bank_account" && iv.bankAccountResult != null) {
                        // Each attempt rebuilds the list from a fresh read of the stack, so a
                        // change made concurrently is not overwritten.
                        val stack = state.backStack
                        // Retry until the updated back stack is swapped in atomically
                        do {
                            val current = stack.value
                            // Entries that are not AddScreen keep their identity; only add screens
                            // are copied.
                            val updated = (current as List<ListItem>).map { item ->
                                if (item is AddScreen) {
                                    AddScreen.copyWith(item, null, null, null, null, null, false, false, null, null,
                                        false, null, null, false, true, null, 917503)
                                } else item
                            }
                        } while (!stack.compareAndSet(current, updated))
                    } else {
                        keepShown = true
                    }
                } else {
                    keepShown = true
                }
            } else {
                keepShown = true
            }
            return keepShown
        }

        25 -> {
            val vm = entry as CustomerSheetModel
            val brand = first as BrandChoice
            vm.eventReporter.d(brand)
            return Unit
        }

        26 -> {
            val store = entry as DiskLruCache
            return DiskLruCache.c(store, first as IOException)
        }

        27 -> {
            val ch = entry as ChannelSink
            val state = first as FormFieldValues
            // Forwards the form values to the sink's channel and returns Unit.
            ch.channel.deliver(state)
            return Unit
          }

        28 -> {
            val holder = entry as Holder?
            val scope = first as KeyboardScope
            // A null holder is allowed and nothing is closed; the keyboard scope is not read in
            // either case.
            if (holder != null) {
                (holder as Closeable2).close()
            }
            return Unit
        }

        else -> {
            val context = entry as Context
            val args = first as SheetArgs
            // Builds the Intent without starting it: it targets the lite financial connections
            // activity and carries the sheet arguments under the
            // FinancialConnectionsSheetActivityArgs extra.
            return Intent(context, FinancialConnectionsSheetLiteActivity::class.java)
               .addFlags(65536)
               .putExtra("FinancialConnectionsSheetActivityArgs", args)
          }
    }
  }
}
