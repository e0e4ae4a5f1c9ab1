/*
 * Pins down two Rx transformers using processors fed by hand. takeWhen emits the most recent
 * source value each time the trigger fires. pipeErrorsTo hands an upstream error to a processor
 * and lets the stream itself complete normally.
 */
package com.selvalor.readonly.libs.rx.transformers;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;

public class TransformersTest {

    @Test
    public void takeWhenEmitsTheLatestSourceValuePerTrigger() {
        PublishProcessor<Integer> source = PublishProcessor.create();
        PublishProcessor<Object> trigger = PublishProcessor.create();
        TestSubscriber<Integer> values = source.compose(Transformers.<Integer>takeWhen(trigger)).test();

        // A trigger before any source value emits nothing, and that trigger is not held for later.
        trigger.onNext("before any value");
        source.onNext(1);
        source.onNext(2);
        values.assertNoValues();
        trigger.onNext("submit");
        source.onNext(3);
        // Each trigger emits the latest value so far: 2 at the first submit, then 3 at both later
        // triggers, even though no new value arrived between them.
        trigger.onNext("submit");
        trigger.onNext("submit again");
        values.assertValues(2, 3, 3);
    }

    @Test
    public void pipeErrorsToSendsTheErrorToTheProcessorAndCompletes() {
        PublishProcessor<Throwable> errors = PublishProcessor.create();
        TestSubscriber<Throwable> piped = errors.test();
        IllegalStateException failure = new IllegalStateException("wrong password");

        // assertResult(1) means value 1 and then normal completion, so the error never reaches
        // this subscriber.
        Flowable.just(1).concatWith(Flowable.<Integer>error(failure))
                .compose(Transformers.<Integer>pipeErrorsTo(errors))
                .test()
                .assertResult(1);
        // The same exception instance reaches the errors processor.
        piped.assertValues(failure);
    }
}
