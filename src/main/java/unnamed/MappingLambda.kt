/*
 * Bundles many small mapping functions into one Function1 and picks which one runs from the case
 * index. Each branch casts the input to the type its case expects, so an input of the wrong type
 * throws ClassCastException. Several branches only do that cast and then return Unit. Any index
 * not listed falls through to the else branch.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * caseIndex is fixed at construction, so one instance always runs the same branch. For example,
 * index 2 maps a Country to its name.
 */
class MappingLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            19 -> {
                val element = input as ActionEvent
                element is ActionSuccess
            }
            20 -> {
                val element = input as ActionEvent
                element is ActionFailure
            }
            25 -> {
                val state = input as PrimaryButtonState
                state.isProcessing
            }
            // Cases 9 and 24 are identical: a null holder, or a holder with no state, yields null.
            9 -> {
                val holder = input as ConfigHolder?
                holder?.state?.value
            }
            24 -> {
                val holder = input as ConfigHolder?
                holder?.state?.value
            }
            10 -> {
                val brand = input as CardBrand
                // American Express gets its own CVC hint resource, and every other brand shares
                // the generic hint.
                val hintRes = if (brand == CardBrand.AmericanExpress) {
                    AppResources2.stripe_cvc_amex_hint
                }
                else {
                    AppResources2.stripe_cvc_number_hint
                }
                val format = resolveResourceId(arrayOfNulls<Any>(0), hintRes, emptyList<Any>())
                format
            }
            18 -> {
                input as FormFieldValues?
                Unit
            }
            8 -> {
                // A null Permissions object counts as not permitted, so the result is false.
                val perms = input as Permissions?
                perms?.canUpdateFullPaymentMethodDetails ?: false
            }
            13 -> {
                val brand = input as CardBrand
                CardFieldState(brand.code, false, null, 10)
            }
            23 -> {
                input as FocusEvent
                Unit
            }
            22 -> {
                val scope = input as FocusPropertiesScope
                scope.setFocusable(false)
            }
            26 -> {
                val scope = input as SemanticsScope
                val key: SemanticsKey = semanticsValueKey
                key.set(scope, SemanticsValue(1))
            }
            5 -> {
                input as CountrySelected
                Unit
            }
            6 -> {
                val list = input as List<*>
                selectItem(list) as ListItem?
            }
            7 -> {
                // A null form yields an empty list rather than null.
                val values = input as FormValues?
                values?.items ?: emptyList<Any>()
            }
            1 -> {
                // Returns the element only when it is a CountryElement and null for any other
                // element, so callers can filter context elements by type.
                val element = input as CoroutineContext.Element?
                if (element is CountryElement)
                    element
                else
                    null
            }
            4 -> {
                input as Country
                Unit
            }
            12 -> {
                val field = input as Validatable
                field.isValid()
            }
            14 -> {
                val field = input as Validatable
                field.isValid()
            }
            0 -> {
                input as String
                Unit
            }
            11 -> {
                // Cases 11 and 15 run the same resolve-then-wrap steps.
                val `string` = input as String
                val resolved = resolve(`string`)
                val formatted = resolvableText(resolved)
                formatted
            }
            15 -> {
                val `string` = input as String
                val resolved = resolve(`string`)
                val formatted = resolvableText(resolved)
                formatted
            }
            16 -> {
                // Wraps the field's value only when the field reports itself available; otherwise
                // it returns UnavailableValue.
                val state = input as InputState
                if (state.field.available) AvailableValue(state.field.value)
                else UnavailableValue
            }
            28 -> {
                val result = input as MatchResult
                // Yields the whole text matched by the regex.
                result.value
            }
            2 -> {
                val country = input as Country
                country.name
            }
            3 -> {
                val country = input as Country
                // A code of any length other than two, including an empty code, takes the globe
                // branch below.
                val code = country.code.value
                // Two letters map to regional indicator symbols that form a flag; anything else shows a globe
                val `string` = if ((code.length != 2)) "\uD83C\uDF10" else {
                    val first = Character.toChars(Character.codePointAt(code, 0) + 127397)
                    val second = Character.toChars(Character.codePointAt(code, 1) + 127397)
                    String(first + second)
                }
                // The result is the symbol, then a space, then the country name.
                val formatted = concat(`string`, " ", country.name)
                formatted
            }
            21 -> {
                val builder = input as JsonBuilder
                // Cases 21 and 27 both only switch on the builder's enabled flag.
                builder.enabled = true
                Unit
            }
            27 -> {
                val builder = input as JsonBuilder
                builder.enabled = true
                Unit
            }
            17 -> {
                val pair = input as Pair<*, *>
                // Joins the pair in key=value form; for example, first "a" and second "b" give
                // "a=b".
                val formatted = concat(pair.first as String?, "=", pair.second as String?)
                formatted
            }
            else -> {
                // Any index not listed, such as 29, lands here and needs a String input.
                val arg = input as String
                val isEmpty = arg.isEmpty()
                isEmpty
            }
        }
    }
}
