function Pre_Labels = miml_labels(Outputs)
% 1 for each label whose output is positive, -1 for the others; where no
% output is positive, the label with the largest output is 1.
Pre_Labels = -ones(size(Outputs));
Pre_Labels(Outputs > 0) = 1;
if ~any(Outputs > 0)
    [~, largest] = max(Outputs);
    Pre_Labels(largest) = 1;
end
