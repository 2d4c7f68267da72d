package rubik.generate.root

import com.lanbevo.AggregateFactoryRegistry
import com.lanbevo.Rubik

/**
 * Registers the factory with AggregateFactoryRegistry. Aggregates cannot be resolved through it until
 * this has run.
 */
fun Rubik.init(){
    AggregateFactoryRegistry.register(RubikAggregateFactory())
}
