package common.db;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * A GenericObjectPool that hands out its idle objects oldest first, so that
 * the pooled connections are used in turn.
 */
public class RoundRobinObjectPool extends GenericObjectPool
{
    public RoundRobinObjectPool(PoolableObjectFactory factory, int maxActive, byte whenExhaustedAction,
            long maxWait, int maxIdle, int minIdle, boolean testOnBorrow, boolean testOnReturn,
            long timeBetweenEvictionRunsMillis, int numTestsPerEvictionRun,
            long minEvictableIdleTimeMillis, boolean testWhileIdle)
    {
        // All pool limits and eviction settings are passed through unchanged. Only the idle
        // ordering differs from a plain GenericObjectPool.
        super(factory, maxActive, whenExhaustedAction, maxWait, maxIdle, minIdle, testOnBorrow,
                testOnReturn, timeBetweenEvictionRunsMillis, numTestsPerEvictionRun,
                minEvictableIdleTimeMillis, testWhileIdle);
        // GenericObjectPool defaults to LIFO, which keeps reusing the most recently returned
        // object. FIFO hands out the longest-idle one, spreading use across all idle connections.
        setLifo(false);
    }
}
