/*
 * Keeps saved state for keyed composable content. saveableContent remembers one SaveableEntry per
 * key inside a reusable group, provides that entry's registry to the content, and registers an
 * effect built from this holder, the key and the entry. removeState marks a live entry inactive,
 * or drops the key's saved value when no entry exists. SAVER pairs the save and restore lambdas.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SaveableStateHolder implements StateHolder {
   public final Map savedValues;
   public final LinkedHashMap wrappers;
   public SaveableRegistry validator;
   public static final CallbackWrapper SAVER;

   public SaveableStateHolder(Map savedMap) {
      this.savedValues = savedMap;
      this.wrappers = new LinkedHashMap();
   }

   @Override
   public final void removeState(Object key) {
      final SaveableEntry wrapper = (SaveableEntry)this.wrappers.get(key);
      if (wrapper != null)
         wrapper.active = false;
      else
         this.savedValues.remove(key);
   }

   @Override
   public final void saveableContent(final Object key, final ComposableBlock content, Composer composer, final int bitmask) {
      int dirtyflags = bitmask;
      composer.startRestartGroup(-1198538093);
      // Bits 2 and 4 of the mask carry key's change state; when the caller left them unset,
      // composer.changed decides, giving 4 for changed and 2 for same.
      if ((bitmask & 6) == 0) {
         dirtyflags = bitmask | (composer.changed(key) ? 4 : 2);
      }

      // Content uses bits 16 and 32 in the same way, and this holder uses bits 128 and 256.
      if ((bitmask & 48) == 0) {
         dirtyflags |= composer.changed(content) ? 32 : 16;
      }

      if ((bitmask & 384) == 0) {
         dirtyflags |= composer.changed(this) ? 256 : 128;
      }

      // 147 selects bits 1, 2, 16 and 128; 146 means all three inputs are reported unchanged (2 +
      // 16 + 128), so a skipping composer can keep the previous output.
      if ((dirtyflags & 147) == 146 && composer.getSkipping())
         composer.skipToGroupEnd();
      else {
         // Keying the group on key ties the remembered entry to that key, so each key gets its own
         // entry.
         composer.startReusableGroup(key);
         Object localobj = composer.rememberedValue();
         EmptyMarker empty = ComposerEmpties.EMPTY;
         // First composition for this key: if a validator is set, the key must pass it before an
         // entry is created; with no validator every key is accepted.
         if (localobj == empty) {
            SaveableRegistry validator = this.validator;
            if (validator != null ? !validator.canBeSaved(key) : false) {
               String saveableMapKeyMsg =
                   MiscUtils.concatThree(key, "Type of the key ", " is not supported. On Android you can only use types which can "
                       + "be stored inside the Bundle.");
               throw new IllegalArgumentException(saveableMapKeyMsg.toString());
            }

            localobj = new SaveableEntry(this, key);
            composer.updateRememberedValue(localobj);
         }

         SaveableEntry localwrapper = (SaveableEntry)localobj;
         Object localobj2 = SaveableRegistryKey.local.provide(localwrapper.registry);
         byte localInt = 8;
         // Forwards only content's change bits (mask 112), plus 8, as the flags for running
         // content with the entry's registry.
         Preconditions.runWith(localobj2, content, composer, dirtyflags & 112 | localInt);
         Unit unitVal = Unit.INSTANCE;
         // The effect lambda is rebuilt on first composition or when the holder, key or entry
         // changed, and EffectRunner then runs it with Unit as its key.
         boolean invalid = composer.changed(this) | composer.changed(key) | composer.changed(localwrapper);
         Object effect = composer.rememberedValue();
         if (invalid || effect == empty) {
            effect = new TripleArgLambda(this, key, localwrapper, 17);
            composer.updateRememberedValue(effect);
         }

         EffectRunner.run(unitVal, (Function1)effect, composer);
         // leaves the reusable group once the reader is back at its parent
         if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
            composer.reusingGroup = -1;
            composer.reusing = false;
         }

         // Closes the reusable group opened by startReusableGroup.
         composer.end(false);
      }

      RecomposeScope scope = composer.endRestartGroup();
      // When a scope exists, it gets a RestartLambda capturing this holder, key, content and the
      // original bitmask for later recomposition.
      if (scope != null) {
         scope.block = new RestartLambda(this, key, content, bitmask, 6);
      }
   }

   static {
      StateSaveLambda saveLambda = StateSaveLambda.SAVE_STATES;
      StateRestoreLambda restoreLambda = StateRestoreLambda.RESTORE_STATES;
      CallbackWrapper saver = DefaultSaver.instance;
      SAVER = new CallbackWrapper(saveLambda, restoreLambda, false);
   }
}
