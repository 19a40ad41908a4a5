/*
 * Caches the result of calculation inside the snapshot system, together with the state objects it
 * read and how deeply nested each read was. Both value and peekValue pass the record readable in
 * the current snapshot to computeValue. computeValue reuses a still-valid record or reruns the
 * calculation under a dependency recorder. Only value reports this object and replays its
 * dependencies to the read observer. A thread-local nesting level tells top-level reads from reads
 * inside another derived calculation, and derived-state observers get start before and done after
 * each replay or recalculation.
 */
package unnamed

/**
 * State whose value is derived from [calculation] and cached until one of the state
 * objects read during the calculation changes.
 */
class DerivedStateImpl<T>(
    val calculation: () -> T,
    val policy: MutationPolicy<T>?
) : SnapshotObjectBase(), DerivedValue<T> {
    /**
     * Head of the record chain of this state object.
     */
    var firstRecord: DerivedStateRecord = DerivedStateRecord()

    override val firstStateRecord: SnapshotRecord
        get() = firstRecord

    override val value: T
        get() {
            // This object is reported first; computeValue then replays the recorded dependencies
            // to the same observer.
            SnapshotSupport.currentSnapshot().readObserver()?.invoke(this)
            val snapshot = SnapshotSupport.currentSnapshot()
            @Suppress("UNCHECKED_CAST")
            return computeValue(
                record = SnapshotSupport.readable(firstRecord, snapshot) as DerivedStateRecord,
                snapshot = snapshot,
                forceDependencyReads = true,
                calculation = calculation
            ).result as T
        }

    /**
     * A valid record is returned without reporting anything to the read observer, but an invalid
     * one is still recalculated.
     */
    fun peekValue(): DerivedStateRecord {
        val snapshot = SnapshotSupport.currentSnapshot()
        return computeValue(
            record = SnapshotSupport.readable(firstRecord, snapshot) as DerivedStateRecord,
            snapshot = snapshot,
            forceDependencyReads = false,
            calculation = calculation
        )
    }

    /**
     * @param record the readable record of this state object.
     * @param snapshot current snapshot
     * @param forceDependencyReads whether the dependencies of a still valid record are
     *               reported to the read observer of [snapshot] again.
     * @param calculation calculation of the derived state.
     *
     * Recalculates the state if needed, and returns the resulting record.
     */
    fun computeValue(
        record: DerivedStateRecord,
        snapshot: SnapshotFrame,
        forceDependencyReads: Boolean,
        calculation: () -> T
    ): DerivedStateRecord {
        var writableRecord = record
        // A valid record is returned without recalculating, and its dependencies are replayed only
        // when forced.
        if (record.isValid(this, snapshot)) {
            if (forceDependencyReads) {
                // start is called on each observer before the replay, and done is called in the
                // finally block even if the replay throws.
                val observers = DerivedStateSupport.derivedStateObservers()
                val startCount = observers.size
                if (startCount > 0) {
                    val content = observers.content
                    var index = 0
                    do {
                        (content[index] as DerivedStateObserver).start()
                    } while (++index < startCount)
                }
                try {
                    val dependencies = record.dependencies
                    // Tracks how deeply derived-state calculations are nested on this thread
                    var nesting = CalculationNesting.level.get() as IntCell?
                    if (nesting == null) {
                        nesting = IntCell()
                        CalculationNesting.level.set(nesting)
                    }
                    val baseLevel = nesting.element
                    val keys = dependencies.keys
                    val values = dependencies.values
                    val metadata = dependencies.metadata
                    // lastIndex is the last metadata group scanned; with one metadata word it is
                    // -1, so nothing is scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Groups in which no slot is occupied are skipped
                            if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // The slot count is 8 for groups before lastIndex and 7 at
                                // lastIndex. Example: with group 2 and lastIndex 3, (-1).inv() is
                                // 0 and gives 8; with group equal to lastIndex, (0).inv() is -1,
                                // whose top bit gives 1 and so 7.
                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // Only slots whose low byte is below 128 are visited; shifting
                                    // right by 8 moves to the next slot's byte.
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val dependency = keys[index] as SnapshotObject
                                        // Each dependency is replayed at base level plus its
                                        // recorded depth, so observers see the same nesting as
                                        // during the first calculation.
                                        nesting.element = baseLevel + values[index]
                                        snapshot.readObserver()?.invoke(dependency)
                                    }
                                    slots = slots shr 8
                                }
                                // A group with fewer than 8 slots is the last one, so the scan
                                // ends.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    nesting.element = baseLevel
                } finally {
                    val doneCount = observers.size
                    if (doneCount > 0) {
                        val content = observers.content
                        var index = 0
                        do {
                            (content[index] as DerivedStateObserver).done()
                        } while (++index < doneCount)
                    }
                }
            }
            return record
        }

        val newDependencies = ResultCache()
        var nesting = CalculationNesting.level.get() as IntCell?
        if (nesting == null) {
            nesting = IntCell()
            CalculationNesting.level.set(nesting)
        }
        val baseLevel = nesting.element
        val observers = DerivedStateSupport.derivedStateObservers()
        val startCount = observers.size
        if (startCount > 0) {
            val content = observers.content
            var index = 0
            do {
                (content[index] as DerivedStateObserver).start()
            } while (++index < startCount)
        }
        val newResult: Any?
        try {
            // The level is raised during the calculation, so nested reads record a depth relative
            // to it, and any nested computeValue sees a nonzero level and skips the stamping
            // below.
            nesting.element = baseLevel + 1
            newResult = SnapshotObservation.observe(
                calculation,
                DependencyRecorder(baseLevel, 0, this, nesting, newDependencies)
            )
            nesting.element = baseLevel
        } finally {
            val doneCount = observers.size
            if (doneCount > 0) {
                val content = observers.content
                var index = 0
                do {
                    (content[index] as DerivedStateObserver).done()
                } while (++index < doneCount)
            }
        }

        // Under the global lock, a result that the policy judges equivalent to a previously set
        // one keeps the old result and refreshes only dependencies and hash; an UNSET previous
        // result or a null policy always takes the write path.
        synchronized(SnapshotSupport.lock) {
            val writableSnapshot = SnapshotSupport.currentSnapshot()
            val previousResult = record.result
            val equivalencePolicy = policy
            @Suppress("UNCHECKED_CAST")
            if (previousResult !== DerivedStateRecord.UNSET &&
                equivalencePolicy != null &&
                equivalencePolicy.equivalent(newResult as T, previousResult as T)
            ) {
                record.dependencies = newDependencies
                record.resultHash = record.readableHash(this, writableSnapshot)
            } else {
                writableRecord =
                    SnapshotSupport.writableRecord(firstRecord, this, writableSnapshot) as DerivedStateRecord
                writableRecord.dependencies = newDependencies
                writableRecord.resultHash = writableRecord.readableHash(this, writableSnapshot)
                writableRecord.result = newResult
            }
        }

        // Outside of any derived-state calculation the record is marked valid for the
        // current snapshot right away.
        val currentNesting = CalculationNesting.level.get() as IntCell?
        if (currentNesting != null && currentNesting.element == 0) {
            SnapshotSupport.currentSnapshot().notifyObjectsInitialized()
            synchronized(SnapshotSupport.lock) {
                val notifiedSnapshot = SnapshotSupport.currentSnapshot()
                // The current snapshot's id and write count are copied onto the record after
                // notifyObjectsInitialized.
                writableRecord.validSnapshotId = notifiedSnapshot.snapshotId()
                writableRecord.validSnapshotWriteCount = notifiedSnapshot.writeCount()
            }
            return writableRecord
        }
        return writableRecord
    }

    /**
     * Shows the cached result only if the current record is valid, never recalculating; otherwise
     * it shows <Not calculated>.
     */
    override fun toString(): String {
        SnapshotSupport.current(firstRecord)
        val record = SnapshotSupport.current(firstRecord) as DerivedStateRecord
        val displayResult = if (record.isValid(this, SnapshotSupport.currentSnapshot())) {
            record.result.toString()
        } else {
            "<Not calculated>"
        }
        return "DerivedState(value=$displayResult)@${hashCode()}"
    }

    override fun prependStateRecord(value: SnapshotRecord) {
        // The new head must be a DerivedStateRecord, or the cast throws.
        firstRecord = value as DerivedStateRecord
    }
}
