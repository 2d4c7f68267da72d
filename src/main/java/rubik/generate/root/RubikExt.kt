package rubik.generate.root

import com.lanbevo.DbTransactionTask
import com.lanbevo.Rubik

/**
 * Registers the factory with DbTransactionTask. Aggregates cannot be resolved through it until
 * this has run.
 */
fun Rubik.init(){
    DbTransactionTask.register(RubikAggregateFactory())
}
